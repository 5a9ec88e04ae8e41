/*
 * Combines two predicates with a short-circuit AND, testing the second only when the first accepts
 * the value.
 */
package com.intellij.dsm.model.classes;

import java.util.function.Predicate;

class And<T> implements Predicate<T> {
  private final Predicate<T> myFirst;
  private final Predicate<T> mySecond;

  And(Predicate<T> first, Predicate<T> second) {
    myFirst = first;
    mySecond = second;
  }

  @Override
  public boolean test(T t) {
    return myFirst.test(t) && mySecond.test(t);
  }
}
