/*
 * Contract for writing output to a servlet response given the request; I/O failures propagate as
 * IOException.
 */
package cn.draberix.jettyboot.framework.rest;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IRestRender {

    void doRender(HttpServletRequest req, HttpServletResponse resp) throws IOException;
}
