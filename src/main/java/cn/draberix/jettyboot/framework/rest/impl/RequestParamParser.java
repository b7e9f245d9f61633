/*
 * Request parser that pairs itself with an object stored in ReqParams under this parser's class
 * and copies fields between them.
 */
package cn.draberix.jettyboot.framework.rest.impl;

import cn.draberix.jettyboot.framework.commons.BeanUtils;
import cn.draberix.jettyboot.framework.rest.IReqParser;
import cn.draberix.jettyboot.framework.rest.ReqParams;

import javax.servlet.http.HttpServletRequest;

public class RequestParamParser implements IReqParser {

    @Override
    public void doParse(ReqParams jettyBootReqParams, HttpServletRequest request, String path) {

        // getClass() yields the runtime subclass, so each subclass looks up its own entry; request
        // and path are unused.
        Object obj = jettyBootReqParams.getRequestParamObject(this.getClass());
        BeanUtils.copyField(this, obj);

    }

}
