/*
 * Field-less InterceptSteps singleton, public unlike its internal sibling step cases.
 */
package com.valvilio.authentication.sdk

data object StartWebInit : InterceptSteps()
