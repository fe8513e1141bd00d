// Stand-in for android.support.annotation NonNull (not served by a registry).
package android.support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field, parameter or return value that is never null. Documentation only.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
