package viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.QuestionsViewModel;

/**
 * Holds the quiz repository (questions, auth, firestore and the save result) for the life of the
 * interview screen.
 */
public class InterviewViewModel extends ViewModel {
    public final QuestionsViewModel repository = new QuestionsViewModel();
}
