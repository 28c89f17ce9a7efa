package com.selvovel.xplan.ordercomponent.cluemanager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClueManagerActivity$AjcClosure1 extends AroundClosure { 

    public ClueManagerActivity$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        // Indices 0 to 2 are the activity, mobile and join point that callCustomer(String) put into the state
        // array.
        Object[] state = this.state; 
        ClueManagerActivity.dialPhone((ClueManagerActivity)state[0], (String) state[1], (JoinPoint) state[2]); 
        return null; 
    } 
}
