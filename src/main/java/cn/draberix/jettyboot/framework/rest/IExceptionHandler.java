/*
 * Handles an exception raised for a servlet request, may write to the response, and returns a
 * boolean; write failures propagate as IOException.
 */
package cn.draberix.jettyboot.framework.rest;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IExceptionHandler {
    public boolean handle(Exception e, HttpServletRequest request, HttpServletResponse response) throws IOException;
}
