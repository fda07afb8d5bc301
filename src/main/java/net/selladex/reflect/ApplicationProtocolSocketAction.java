/*
 * Privileged action that looks up SSLSocket's public no-argument getApplicationProtocol method and
 * returns it as a Method.
 */
package net.selladex.reflect;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLSocket;

public final class ApplicationProtocolSocketAction implements PrivilegedExceptionAction {
    @Override
    public Object run() throws NoSuchMethodException {
        return SSLSocket.class.getMethod("getApplicationProtocol");
    }
}
