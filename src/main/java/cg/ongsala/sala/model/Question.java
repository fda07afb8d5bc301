/*
 * Holds one question: idQuestion, a title, reponseDefinitive, three tentativeDeReponse strings and
 * astuce, all plain strings with getters and setters. Unlike the other model classes here it has
 * no constructor beyond the default, no field-name constants and no Parcelable support, so every
 * field is null until a setter runs.
 */
package cg.ongsala.sala.model;

import androidx.annotation.Keep;

import annotations.IdField;

@Keep public class Question {

    @IdField
    private String idQuestion ;
    private String title ;
    private String reponseDefinitive ;
    private String tentativeDeReponse1 ;
    private String tentativeDeReponse2 ;
    private String tentativeDeReponse3 ;
    private String astuce ;
    public String getAstuce() {
        return this.astuce;
    }
    public String getIdQuestion() {
        return this.idQuestion;
    }
    public String getReponseDefinitive() {
        return this.reponseDefinitive;
    }
    public String getTentativeDeReponse1() {
        return this.tentativeDeReponse1;
    }
    public String getTentativeDeReponse2() {
        return this.tentativeDeReponse2;
    }
    public String getTentativeDeReponse3() {
        return this.tentativeDeReponse3;
    }
    public String getTitle() {
        return this.title;
    }
    public void setAstuce(String astuce) {
        this.astuce = astuce;
    }

    public void setIdQuestion(String idQuestion) {
        this.idQuestion = idQuestion;
    }

    public void setReponseDefinitive(String reponseDefinitive) {
        this.reponseDefinitive = reponseDefinitive;
    }

    public void setTentativeDeReponse1(String tentativeDeReponse1) {
        this.tentativeDeReponse1 = tentativeDeReponse1;
    }

    public void setTentativeDeReponse2(String tentativeDeReponse2) {
        this.tentativeDeReponse2 = tentativeDeReponse2;
    }

    public void setTentativeDeReponse3(String tentativeDeReponse3) {
        this.tentativeDeReponse3 = tentativeDeReponse3;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
