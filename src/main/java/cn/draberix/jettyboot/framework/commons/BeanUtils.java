/*
 * Copies instance field values by reflection, reading each field that the destination's class
 * declares from the source object.
 */
package cn.draberix.jettyboot.framework.commons;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BeanUtils {

    /** Copies each instance field of dest's class from src into dest. */
    public static void copyField(Object dest, Object src) {
        try {
            // Only fields declared directly on dest's runtime class are visited, so inherited
            // fields are skipped; src must be an instance of that class or field.get throws an
            // IllegalArgumentException, which is not caught here.
            for (Field field : dest.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(dest, field.get(src));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
