// Stand-in for the ButterKnife runtime: finds the generated <Target>_ViewBinding class (walking up
// the target's superclasses) and runs its (Target, View) constructor.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Unlike the real runtime, nothing is cached, and the superclass walk runs past framework classes
 * up to Object instead of stopping there.
 */
public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    // Returns a no-op Unbinder when no class in the hierarchy has a binding.
    public static Unbinder bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Constructor<?> constructor = binding.getConstructor(c, View.class);
                return (Unbinder) constructor.newInstance(target, source);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Unable to create binding instance.", cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binding instance for " + binding.getName(), e);
            }
        }
        return new Unbinder() {
            @Override
            public void unbind() {
            }
        };
    }
}
