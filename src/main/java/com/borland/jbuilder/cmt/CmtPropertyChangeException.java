package com.borland.jbuilder.cmt;

/**
 * A property value was refused by the live component; the reason has been reported already.
 */
public class CmtPropertyChangeException extends Exception {
}
