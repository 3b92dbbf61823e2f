/*
 * List helpers for map, filter and sort. On Android API 24 (N) and later they use streams and
 * List.sort, and on older versions they fall back to plain loops or array sorting. Callers pass a
 * Functor as the mapping function or the predicate. The two map overloads differ only in taking a
 * List or any Collection.
 */
package com.quatatec.superfirevideo.utils;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class GenericCompact {

  /**
   * One-method function type used for mapping and for filtering; filter expects it to return a
   * Boolean.
   */
  public interface Functor<I, R> {
    R apply(I i);
  }

  public static <S, T> List<T> map(List<S> list, Functor<S, T> f) {
    List<T> ts = new ArrayList<>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      ts = list.stream().map(x -> f.apply(x)).collect(Collectors.toList());
    } else {
      // Below API 24, null results are not added, so the output can be shorter than the input.
      for (S item : list) {
        T newItem = f.apply(item);
        if (newItem != null) {
          ts.add(newItem);
        }
      }
    }
    return ts;
  }

  @SuppressWarnings("unchecked")
  public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
    if (list == null || comparator == null) return;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      list.sort(comparator);
    } else {
      // The fallback copies the elements to an array, sorts the array, then writes it back with
      // clear and addAll, so the list must allow those operations.
      Object[] o = list.toArray();
      if (o != null) {
        Arrays.sort(o, (Comparator<Object>) comparator);
        list.clear();
        list.addAll(Arrays.asList((T[]) o));
      }
    }
  }

  public static <T> List<T> filter(List<T> list, Functor<T, Boolean> f) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return list.stream().filter(x -> f.apply(x)).collect(Collectors.toList());
    } else {
      List<T> ct = new ArrayList<>();
      for (T t : list) {
        if (f.apply(t)) {
          ct.add(t);
        }
      }
      return ct;
    }
  }
  public static <S, T> List<T> map(Collection<S> list, Functor<S, T> f) {
    List<T> ts = new ArrayList<>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      ts = list.stream().map(x -> f.apply(x)).collect(Collectors.toList());
    } else {
      for (S item : list) {
        T newItem = f.apply(item);
        if (newItem != null) {
          ts.add(newItem);
        }
      }
    }
    return ts;
  }
}
