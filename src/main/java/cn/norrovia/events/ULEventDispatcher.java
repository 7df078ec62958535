/*
 * Keeps one shared list of listeners, each a type, priority and callback. The list is sorted by
 * descending priority, and matching callbacks are called in that order.
 */
package cn.norrovia.events;

import java.util.ArrayList;
import java.util.List;

public class ULEventDispatcher {
	private static final ULEventDispatcher instance = new ULEventDispatcher();
	private final List<Object[]> listeners = new ArrayList<Object[]>();

	public static ULEventDispatcher getInstance() {
		return instance;
	}

	public void addEventListener(String type, int priority, ULEvent.EventCallBack callBack) {
		int i = 0;
		// Skipping entries of equal priority puts a new listener after existing ones with the same
		// priority. For priorities 0, 1, 0 added in turn, the order becomes 1, 0, 0.
		while (i < listeners.size() && (Integer) listeners.get(i)[1] >= priority) {
			i++;
		}
		listeners.add(i, new Object[] {type, priority, callBack});
	}

	public void removeEventListener(String type, ULEvent.EventCallBack callBack) {
		for (Object[] listener : listeners) {
			if (type.equals(listener[0]) && listener[2] == callBack) {
				listeners.remove(listener);
				return;
			}
		}
	}

	public void dispatchEventWith(String type, Object data) {
		ULEvent event = new ULEvent(type, data);
		for (Object[] listener : listeners) {
			if (type.equals(listener[0])) {
				((ULEvent.EventCallBack) listener[2]).callEvent(event);
			}
		}
	}
}
