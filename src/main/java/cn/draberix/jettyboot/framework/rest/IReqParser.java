/*
 * Contract for parsing a servlet request and path alongside a ReqParams instance; any exception
 * may propagate.
 */
package cn.draberix.jettyboot.framework.rest;

import javax.servlet.http.HttpServletRequest;

public interface IReqParser {
    void doParse(ReqParams jettyBootReqParams, HttpServletRequest request, String path) throws Exception;
}
