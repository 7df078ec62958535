/*
 * Declares an empty class with no fields or methods.
 */
package cn.norrovia.utils.timer.trigger;

public class SimpleTrigger {
}
