/*
 * Stand-in for libmmcp_product_client.so, a library of the box's player engine that PlayerFactory
 * loads before alrato_jni. No Java class declares natives in it, so it holds nothing.
 */
