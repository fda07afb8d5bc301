// Stand-in for Firebase Firestore's @ServerTimestamp (library not served), under the name the models
// import. It marks a property the server sets on write; the app writes no model, so it has no effect.
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TimestampField {
}
