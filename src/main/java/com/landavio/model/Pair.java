/*
 * Immutable holder of two values of independent types with value-based equality: pairs are equal
 * when each part is equal or both are null, and hashCode treats a null part as 0.
 */
package com.landavio.model;

/**
 * Pair of 2 objects
 *
 * @param <U> type of first object
 * @param <V> type of second object
 */
public class Pair<U, V> {

	public final U first;
	public final V second;

	public Pair(U first, V second) {
		this.first = first;
		this.second = second;
	}

	public static <U, V> Pair<U, V> create(U firstObject, V secondObject) {
		return new Pair<U, V>(firstObject, secondObject);
	}

	@Override
	public int hashCode() {
		// Joins the decimal hash codes of both parts and hashes that string, e.g. part hashes 12
		// and 7 give "127".
		StringBuilder hashCodeStr = new StringBuilder(128);
		hashCodeStr.append(String.valueOf(null == first ? 0 : first.hashCode()));
		hashCodeStr.append(String.valueOf(null == second ? 0 : second.hashCode()));
		return hashCodeStr.toString().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (null == o || !(o instanceof Pair)) {
			return false;
		}
		Pair<?, ?> otherPair = (Pair<?, ?>) o;
		// Returns false when exactly one side is null, so the equals calls below never run on a
		// null part.
		if ((null != this.first && null == otherPair.first)
				|| (null == this.first && null != otherPair.first)) {
			return false;
		}
		if ((null != this.second && null == otherPair.second)
				|| (null == this.second && null != otherPair.second)) {
			return false;
		}
		boolean firstEqual = null == this.first && null == otherPair.first;
		if (!firstEqual) {
			firstEqual = this.first.equals(otherPair.first);
		}
		if (firstEqual) {
			boolean secondEqual = null == this.second && null == otherPair.second;
			if (!secondEqual) {
				secondEqual = this.second.equals(otherPair.second);
			}
			return secondEqual;
		}
		return false;
	}

}
