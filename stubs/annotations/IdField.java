// Stand-in for Firebase Firestore's @DocumentId (library not served), under the name the models
// import: when a snapshot is mapped to the model (ob.f_2.toObject) this field gets the document id.
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IdField {
}
