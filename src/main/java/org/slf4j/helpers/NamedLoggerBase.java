/*
 * Base for named loggers: it keeps the name and declares every slf4j Logger method abstract, so
 * subclasses must implement each level. It is Serializable, and readResolve turns a deserialized
 * logger back into the one LoggerFactory returns for the same name, so log configuration follows
 * the name and not the stored object. Subclasses set name and need the no-argument constructor.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;

import org.slf4j.Marker;

abstract class NamedLoggerBase implements org.slf4j.Logger, java.io.Serializable {

  /**
   * Fixed so serialized loggers stay readable across builds of this class; changing it breaks
   * deserialization of existing streams.
   */
  private static final long serialVersionUID = 7535258609338176893L;

  /**
   * Assigned by subclasses; getName and readResolve both depend on it, so a null name reaches
   * LoggerFactory.getLogger on deserialization.
   */
  protected String name;

  /**
   * Return the name of this <code>Logger</code> instance.
   */
  @Override
  public String getName() {
    return name;
  }

  /**
   * Called by Java serialization after reading; the returned logger replaces the decoded object,
   * so only the name carries over.
   */
  public Object readResolve() throws ObjectStreamException {
    return org.slf4j.LoggerFactory.getLogger(getName());
  }

  /**
   * Needed by subclasses, which set name after construction.
   */
  public NamedLoggerBase() {}

  /**
   * The debug overloads follow the slf4j pattern used for every level: a plain message, a format
   * with one, two or many arguments, or a message with a Throwable, each also with a Marker.
   */
  @Override
  public abstract void debug(String msg);

  @Override
  public abstract void debug(String format, Object arg);

  @Override
  public abstract void debug(String format, Object arg1, Object arg2);

  @Override
  public abstract void debug(String msg, Throwable t);

  @Override
  public abstract void debug(String format, Object... arguments);

  public abstract void debug(Marker marker, String msg);

  public abstract void debug(Marker marker, String format, Object arg);

  public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

  public abstract void debug(Marker marker, String msg, Throwable t);

  public abstract void debug(Marker marker, String format, Object... arguments);

  /**
   * Error overloads, the same five shapes with and without a Marker.
   */
  public abstract void error(String msg);

  public abstract void error(String format, Object arg);

  public abstract void error(String format, Object arg1, Object arg2);

  public abstract void error(String msg, Throwable t);

  public abstract void error(String format, Object... arguments);

  public abstract void error(Marker marker, String msg);

  public abstract void error(Marker marker, String format, Object arg);

  public abstract void error(Marker marker, String format, Object arg1, Object arg2);

  public abstract void error(Marker marker, String msg, Throwable t);

  public abstract void error(Marker marker, String format, Object... arguments);

  /**
   * Info overloads, the same shapes as debug and error.
   */
  public abstract void info(String msg);

  public abstract void info(String format, Object arg);

  public abstract void info(String format, Object arg1, Object arg2);

  public abstract void info(String msg, Throwable t);

  public abstract void info(String format, Object... arguments);

  public abstract void info(Marker marker, String msg);

  public abstract void info(Marker marker, String format, Object arg);

  public abstract void info(Marker marker, String format, Object arg1, Object arg2);

  public abstract void info(Marker marker, String msg, Throwable t);

  public abstract void info(Marker marker, String format, Object... arguments);

  /**
   * Level checks, with and without a Marker, let callers skip building messages when a level is
   * off.
   */
  @Override
  public abstract boolean isDebugEnabled();

  public abstract boolean isDebugEnabled(Marker marker);

  public abstract boolean isErrorEnabled();

  public abstract boolean isErrorEnabled(Marker marker);

  public abstract boolean isInfoEnabled();

  public abstract boolean isInfoEnabled(Marker marker);

  public abstract boolean isTraceEnabled();

  public abstract boolean isTraceEnabled(Marker marker);

  public abstract boolean isWarnEnabled();

  public abstract boolean isWarnEnabled(Marker marker);

  /**
   * Trace overloads, the same shapes with and without a Marker.
   */
  @Override
  public abstract void trace(String msg);

  @Override
  public abstract void trace(String format, Object arg);

  @Override
  public abstract void trace(String format, Object arg1, Object arg2);

  public abstract void trace(String msg, Throwable t);

  public abstract void trace(String format, Object... arguments);

  public abstract void trace(Marker marker, String msg);

  public abstract void trace(Marker marker, String format, Object arg);

  public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

  public abstract void trace(Marker marker, String msg, Throwable t);

  public abstract void trace(Marker marker, String format, Object... arguments);

  /**
   * Warn overloads, the last level, with the same shapes.
   */
  @Override
  public abstract void warn(String msg);

  public abstract void warn(String format, Object arg);

  public abstract void warn(String format, Object arg1, Object arg2);

  public abstract void warn(String msg, Throwable t);

  public abstract void warn(String format, Object... arguments);

  public abstract void warn(Marker marker, String msg);

  public abstract void warn(Marker marker, String format, Object arg);

  public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

  public abstract void warn(Marker marker, String msg, Throwable t);

  /**
   * Varargs form for a format with any number of arguments under a Marker.
   */
  public abstract void warn(Marker marker, String format, Object... arguments);
}
