package viewmodels;

import androidx.lifecycle.ViewModel;

import app.data.EmploymentLawViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the labour-law repository for the life of the screen, and the callbacks a screen adds to
 * run when points (articles) start loading.
 */
public class EmploymentLegislationViewModel extends ViewModel {
    public final EmploymentLawViewModel repository = new EmploymentLawViewModel();
    public final Callbacks callbacks = new Callbacks();

    public static final class Callbacks {
        /** Nothing in the app runs these yet: loading starts with the repository, before any is added. */
        public final List<Function0<Unit>> onLoadPointsCallbacks = new ArrayList<>();
    }
}
