package com.borland.jbuilder;

/**
 * The host that is running the OpenTools, as JBuilderCore records it.
 */
interface OpenToolHost {
}
