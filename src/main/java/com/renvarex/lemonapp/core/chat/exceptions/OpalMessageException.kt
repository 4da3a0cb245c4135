/*
 * An exception that carries only a message, passed straight to Exception.
 */
package com.renvarex.lemonapp.core.chat.exceptions

class OpalMessageException(message: String) : Exception(message)
{

}
