package com.Priberix.Communication.FaceProjectorPrank.Face_Comman;

import unnamed.BaseFileProvider;

/**
 * Declares no members; all behaviour is inherited from BaseFileProvider.
 */
public class Face_GenericFileProvider1 extends BaseFileProvider {
}
