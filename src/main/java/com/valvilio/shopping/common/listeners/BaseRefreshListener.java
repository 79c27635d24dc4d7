/*
 * Empty marker interface that the mall config, shipping location and supported malls listeners
 * extend.
 */
package com.valvilio.shopping.common.listeners;

public interface BaseRefreshListener {

}
