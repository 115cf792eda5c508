// Stand-in for the B4A library class anywheresoftware.b4j.object.JavaObject: calls methods and reads fields
// by name on an object, or on a class given by InitializeStatic, and makes event proxies for interfaces.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors())
			if (fits(c.getParameterTypes(), args)) {
				setObject(c.newInstance(args));
				return this;
			}
		throw new NoSuchMethodException(className + ".<init>");
	}

	public JavaObject InitializeContext(BA ba) {
		setObject(ba.getContext());
		return this;
	}

	private Class<?> targetClass() {
		return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType();
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Method m : targetClass().getMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
				try {
					return m.invoke(getObject() instanceof Class ? null : getObject(), args);
				} catch (java.lang.reflect.InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		throw new NoSuchMethodException(targetClass().getName() + "." + name);
	}

	public Object GetField(String name) throws Exception {
		return targetClass().getField(name).get(getObject() instanceof Class ? null : getObject());
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), GetField(name));
	}

	/** An instance of the interface whose calls raise <eventName>_event(methodName, args) on ba. */
	public Object CreateEvent(final BA ba, String interfaceName, final String eventName, final Object defaultValue)
			throws ClassNotFoundException {
		Class<?> type = Class.forName(interfaceName);
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class)
					return method.getName().equals("equals") ? proxy == args[0]
							: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : eventName;
				Object result = ba.raiseEvent(proxy, eventName + "_event", method.getName(), args);
				return result != null && method.getReturnType() != void.class ? result : defaultValue;
			}
		});
	}
}
