/*
 * Marker subtype of CustomException that carries no extra fields or behavior.
 */
package com.welnorex.zss.net.exceptions;

public class TokenExpiredException extends CustomException {}
