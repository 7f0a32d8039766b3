package com.elviren.app.locator.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Click listener for a handler named in XML, like android:onClick: on the first click it finds
 * the public method methodName(View) on the host view's context (looking through wrapping
 * contexts, so the activity is found) and calls it with the clicked view.
 */
public class DeclaredOnClickListener implements View.OnClickListener {

    private final View hostView;
    private final String methodName;

    private Method resolvedMethod;
    private Context resolvedContext;

    public DeclaredOnClickListener(View hostView, String methodName) {
        this.hostView = hostView;
        this.methodName = methodName;
    }

    @Override
    public void onClick(View v) {
        if (resolvedMethod == null) {
            resolveMethod(hostView.getContext());
        }
        try {
            resolvedMethod.invoke(resolvedContext, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not execute method for android:onClick", e);
        }
    }

    private void resolveMethod(Context context) {
        while (context != null) {
            try {
                if (!context.isRestricted()) {
                    Method method = context.getClass().getMethod(methodName, View.class);
                    resolvedMethod = method;
                    resolvedContext = context;
                    return;
                }
            } catch (NoSuchMethodException e) {
                // not on this context: try the one it wraps
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        throw new IllegalStateException("Could not find method " + methodName
                + "(View) in a parent or ancestor Context for the onClick handler of view "
                + hostView.getClass() + " with id " + hostView.getId());
    }
}
