/*
 * Runtime-retained field annotation carrying two flags, serialize and deserialize, both true
 * unless set, readable through reflection.
 */
package app.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonFieldOptions {
    boolean serialize() default true;
    boolean deserialize() default true;
}
