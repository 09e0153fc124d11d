// Stand-in for the cloud app runtime's marker of fields a script object must carry
// (io.dcloud.uts.JsonNotNull, uni-app offline SDK, not served).
package io.dcloud.uts;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface JsonNotNull {
}
