package solvato;

/**
 * Sends one string message; no rule on null or empty is set here.
 */
public interface Publisher
{

   /**
    * Publishes the given message.
    * 
    * @param  message  The message to publish.
    */
   void publish(String message);
   
}
