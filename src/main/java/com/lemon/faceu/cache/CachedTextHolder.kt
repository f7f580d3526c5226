/*
 * Holds one cached string, initially empty, exposed only for reading.
 */
package com.lemon.faceu.cache

object CachedTextHolder{

   private var cachedText:String = ""

   fun getCachedText() : String{
      return cachedText
   }

}
