/*
 * Passes when either condition passes; the second is tested only if the first fails, and a null
 * condition counts as failing.
 */
package app.core;

public class OrCondition implements Condition {
	private Condition first;
	private Condition second;
	
	public OrCondition(Condition first, Condition second) {
		this.first = first;
		this.second = second;
	}
	
	@Override
	public boolean test(Object target, String propertyName, Object expectedValue) {
		return (first != null && first.test(target, propertyName, expectedValue)) || 
		       (second != null && second.test(target, propertyName, expectedValue));
	}
}
