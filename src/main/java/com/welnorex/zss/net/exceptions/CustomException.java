/*
 * Checked base exception with no added members, extended by marker exceptions.
 */
package com.welnorex.zss.net.exceptions;

public class CustomException extends Exception{
}
