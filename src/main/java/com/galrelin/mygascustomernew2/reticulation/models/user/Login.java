package com.galrelin.mygascustomernew2.reticulation.models.user;

/**
 * Reply of the reticulation login. Same JSON as the main login reply, so it is that class; its
 * getUserdata() gives a model.credential.Userdata, which is a reticulation Userdata.
 */
public class Login extends com.galrelin.mygascustomernew2.model.credential.Login {
}
