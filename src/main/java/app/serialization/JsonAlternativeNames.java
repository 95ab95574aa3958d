/*
 * Annotation kept at run time that carries extra names, readable through reflection.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAlternativeNames {
    String[] names();
}
