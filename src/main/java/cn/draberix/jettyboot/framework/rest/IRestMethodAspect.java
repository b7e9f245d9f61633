/*
 * Paired hooks that receive a Method and request parameters, one called before it and one after,
 * the latter also given its result.
 */
package cn.draberix.jettyboot.framework.rest;

import java.lang.reflect.Method;

public interface IRestMethodAspect {

    void invokeBefore(Method method, ReqParams jettyBootReqParams) throws Exception;

    void invokeAfter(Method method, ReqParams jettyBootReqParams, Object result) throws Exception;

}
