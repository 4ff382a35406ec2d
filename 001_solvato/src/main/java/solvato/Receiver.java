package solvato;

/**
 * Takes one string message; no rule on null or empty is set here.
 */
public interface Receiver
{

   /**
    * Receives a message.
    *
    * @param  message  Contains the message.
    */
   void receive(String message);
   
}
