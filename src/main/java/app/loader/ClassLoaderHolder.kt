/*
 * Holds a single ClassLoader, exposed read-only through its loader property.
 */
package app.loader

class ClassLoaderHolder(val loader: ClassLoader)
