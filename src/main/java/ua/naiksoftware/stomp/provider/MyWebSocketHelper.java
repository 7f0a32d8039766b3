/*
 * Reserves a connection-listener type in the STOMP package; it currently declares no members.
 */
package ua.naiksoftware.stomp.provider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Response;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketExtensions;

public class MyWebSocketHelper {

    public static void setField(Object value, String key, RealWebSocket webSocket) {
        try {
            Field field = RealWebSocket.class.getDeclaredField(key);
            // Needed because the targeted fields are not public; without it field.set throws
            // IllegalAccessException.
            field.setAccessible(true);
            field.set(webSocket, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result means either a missing or unreadable field or a field that really holds null;
     * callers cannot tell these apart.
     */
    public static Object getResponseField(String key, Response resp) {
        try {
            Field field = Response.class.getDeclaredField(key);
            field.setAccessible(true);
            return field.get(resp);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isValid(RealWebSocket webSocket, WebSocketExtensions webSocketExtensions) {
        try {
            Method[] declaredMethods = RealWebSocket.class.getDeclaredMethods();
            for (Method method :
                    declaredMethods) {
                // The first declared method named isValid is invoked with the extensions as its
                // only argument, and its result is unboxed to boolean.
                if (method.getName().equals("isValid")) {
                    method.setAccessible(true);
                    Class<?>[] parameters = method.getParameterTypes();
                    Object result = method.invoke(webSocket, webSocketExtensions);
                    return (boolean) result;
                }
            }
            // Reached only when no declared method is named isValid.
            Method isValid = RealWebSocket.class.getDeclaredMethod("isValid");
            isValid.setAccessible(true);
            Object success = isValid.invoke(webSocket, webSocketExtensions);
            return (boolean) success;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Any caught reflection failure yields false, including an exception thrown inside isValid
        // itself, which arrives wrapped as InvocationTargetException.
        return false;
    }

    /**
     * Works like getResponseField but reads from the given RealWebSocket, returning null on
     * failure.
     */
    public static Object getField(String fieldName, RealWebSocket webSocket) {
        try {
            Field field = RealWebSocket.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(webSocket);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
