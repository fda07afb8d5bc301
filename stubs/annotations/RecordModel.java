// Stand-in for Firebase Firestore's @IgnoreExtraProperties (library not served), under the name the
// models import. The stand-in's mapping (ob.f_2.toObject) always ignores unknown fields.
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RecordModel {
}
