/*
 * An empty interface that declares no methods for implementers to provide.
 */
package cn.draberix.jettyboot.framework.rest;

public interface IReqBodyParser {

}
