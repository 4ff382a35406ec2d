package solvato;

/**
 * Valid state codes are 1 to 3; there is no zero state.
 */
public interface StateHolder
{

   int STATE_ONE = 1;

   int STATE_TWO = 2;
   
   int STATE_THREE = 3;
   

   /**
    * Sets the current state.
    * 
    * @param stateCode  One of STATE_ONE, STATE_TWO, or STATE_THREE.
    */   
   void setState(final int stateCode);

}
