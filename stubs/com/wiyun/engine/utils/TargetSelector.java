// Stand-in for the WiEngine engine: calls a method, named with its argument types as in
// "btn_onClick(int)", on its target by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String selector;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.selector = selector;
		this.args = args == null ? new Object[0] : args;
	}

	public void invoke() {
		int open = selector.indexOf('(');
		String name = open < 0 ? selector : selector.substring(0, open);
		String list = open < 0 ? "" : selector.substring(open + 1, selector.indexOf(')')).trim();
		String[] names = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			types[i] = typeOf(names[i].trim());
		}
		try {
			Method m = findMethod(target.getClass(), name, types);
			m.setAccessible(true);
			m.invoke(target, args);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("selector " + selector + " failed on " + target, e);
		}
	}

	private static Method findMethod(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				return k.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Class<?> typeOf(String name) {
		switch (name) {
		case "int":
			return int.class;
		case "float":
			return float.class;
		case "boolean":
			return boolean.class;
		case "long":
			return long.class;
		case "double":
			return double.class;
		case "String":
			return String.class;
		default:
			return Object.class;
		}
	}
}
