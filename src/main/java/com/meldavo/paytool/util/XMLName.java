/*
 * Runtime-retained annotation for fields that carries an XML name, readable through reflection
 * while the program runs.
 */
package com.meldavo.paytool.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD) 
@Retention(RetentionPolicy.RUNTIME)
public @interface XMLName {
    String name() default "";
}
