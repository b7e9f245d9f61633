/*
 * Runtime-visible annotation for methods or types, holding path strings and a method name that
 * defaults to get.
 */
package cn.draberix.jettyboot.framework.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RestMapping {

    // Several paths may be given; an empty array by default.
    String[] path() default {};

    String method() default "get";
}
