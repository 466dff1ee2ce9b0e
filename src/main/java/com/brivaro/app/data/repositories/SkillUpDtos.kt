package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** A learner's progress in a training (no field of it is read in the sources). */
@Serializable
class ProgressionFormationInfo

/** The result of one quiz question (no field of it is read in the sources). */
@Serializable
class ResultatQuestionQuiz

/** One answer sent with a quiz (nothing builds it in the sources). */
@Serializable
class ReponseQuizRequete
