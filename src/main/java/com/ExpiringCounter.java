package com;

class ExpiringCounter
{
   private long expiryMillis;
   private boolean expires;

   // with expires unset, expiryMillis works as a countdown that is over once negative
   public boolean isExpired()
   {
      return this.expires ? System.currentTimeMillis() >= this.expiryMillis : this.expiryMillis < 0;
   }

   public boolean tick()
   {
      if (!this.expires)
         this.expiryMillis--;
      return this.isExpired();
   }
}
