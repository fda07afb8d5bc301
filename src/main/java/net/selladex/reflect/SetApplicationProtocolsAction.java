/*
 * Privileged action that looks up SSLParameters' public setApplicationProtocols(String[]) method
 * and returns it as a Method.
 */
package net.selladex.reflect;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLParameters;

public final class SetApplicationProtocolsAction implements PrivilegedExceptionAction {
    @Override
    public Object run() throws NoSuchMethodException {
        return SSLParameters.class.getMethod("setApplicationProtocols", new Class[]{String[].class});
    }
}
