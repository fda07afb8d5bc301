/*
 * Privileged action that looks up SSLEngine's public no-argument getApplicationProtocol method and
 * returns it as a Method.
 */
package net.selladex.reflect;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLEngine;

public final class ApplicationProtocolEngineAction implements PrivilegedExceptionAction {
    @Override
    public Object run() throws NoSuchMethodException {
        return SSLEngine.class.getMethod("getApplicationProtocol");
    }
}
