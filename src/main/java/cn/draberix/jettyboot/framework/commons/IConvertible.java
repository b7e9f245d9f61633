/*
 * Contract for filling an object's state from a source object and a parameter map.
 */
package cn.draberix.jettyboot.framework.commons;

import java.util.Map;

public interface IConvertible {

    void convertFrom(Object obj, Map<String, Object> param);
}
