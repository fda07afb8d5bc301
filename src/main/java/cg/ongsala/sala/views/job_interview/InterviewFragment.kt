/*
 * Runs a three-option quiz over questions delivered by the view model's repository, then saves the
 * score in Firestore under the current user. Each question delivery is appended to questionList
 * and starts the quiz at question 1 through showQuestion. An option click goes to checkAnswer,
 * which scores only the first click per question and reveals the next button. The next button
 * either shows the following question and resets the screen, or on the last question sends the
 * counts and opens the result screen once saveResult reports. onStart signs in anonymously when
 * nobody is signed in, and onDetach deletes the current user.
 */
package cg.ongsala.sala.views.job_interview

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import cg.ongsala.sala.R
import cg.ongsala.sala.model.Question

import com.google.firebase.auth.FirebaseAuth

import databinding.FragmentInterviewBinding

import app.ui.NetworkUtil

import viewmodel.InterviewViewModel

class InterviewFragment : Fragment(), View.OnClickListener {

    var binding: FragmentInterviewBinding? = null
    @JvmField
    var context: Context? = null

    /**
     * 1-based number of the question on screen, 0 before the first one; it equals totalCount on
     * the last question.
     */
    var currentIndex = 0
    var correctCount = 0
    var wrongCount = 0
    /**
     * Size of the latest delivered list, compared with currentIndex to detect the last question.
     */
    var totalCount = 0

    /**
     * Every non-empty delivery is appended here, while totalCount takes only the latest list's
     * size.
     */
    var questionList: ArrayList< Question >? = null
    var questions: List< Question >? = null
    /**
     * True from showQuestion until the first option click, so only that click is scored.
     */
    var awaitingAnswer = false

    lateinit var viewModel: InterviewViewModel

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider( this ).get(InterviewViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?  ): View {
        binding = FragmentInterviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context = getContext()

        questionList = ArrayList()

        FirebaseAuth.getInstance()

        viewModel.repository.questions.observe(viewLifecycleOwner) { list ->
            questions = list
            // With no question there is nothing to show.
            if (list.isEmpty()) return@observe
            // With a list of 5 questions, totalCount becomes 5 and showQuestion(1) displays
            // questionList[0].
            questionList!!.addAll(list)
            totalCount = list.size
            showQuestion(1)
        }

        // All four buttons share onClick, which dispatches on the view id.
        binding!!.quizOptionOne.setOnClickListener(this)
        binding!!.quizOptionTwo.setOnClickListener(this)
        binding!!.quizOptionThree.setOnClickListener(this)
        binding!!.quizNextBtn.setOnClickListener(this)


    }

    override fun onAttach(context: Context){
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        val repository = viewModel.repository
        // Sign in anonymously when no user is signed in yet
        if (repository.auth.currentUser == null) {
            // A failed sign-in is only printed; the user stays null and the send path then shows
            // the network-status toast instead.
            repository.auth.signInAnonymously().addOnCompleteListener { task ->
                if (!task.isSuccessful) task.exception?.printStackTrace()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Remove the user created for this session
        viewModel.repository.auth.currentUser?.delete()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Navigation.findNavController finds the controller from the view tree; super is still
            // called and its result returned.
            Navigation.findNavController(binding!!.root).navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    fun showQuestion( questionIndex : Int)
    {
        // Converts the 1-based number to a list index, so questionIndex must be from 1 to the list
        // size; showQuestion(3) reads questionList[2] and titles it "3 - ...".
        val index = questionIndex - 1
        binding!!.title.let {
            it.text = "$questionIndex" + " - " + questionList!![index].title
            binding!!.quizOptionOne.setText( questionList!![index].tentativeDeReponse1)
            binding!!.quizOptionTwo.setText( questionList!![index].tentativeDeReponse2)
            binding!!.quizOptionThree.setText( questionList!![index].tentativeDeReponse3)

            awaitingAnswer = true
            currentIndex = questionIndex

        }
    }

    fun checkAnswer(answer: Button)
    {
        if (awaitingAnswer) {
            // Scores by exact string equality between the tapped button's label and the stored
            // definitive answer.
            if ((questionList!![currentIndex - 1].reponseDefinitive) == (answer.text.toString())) {
                correctCount++
                MediaPlayer.create(context, R.raw.reponse_correcte).apply { setOnCompletionListener { it.release() } }.start()
                answer.background = resources.getDrawable(R.drawable.correct_answer_btn_bg)
                binding!!.quizQuestionFeedback.let { it.text = resources.getText(R.string.correct_answer)
                    it.setTextColor(resources.getColor(R.color.colorPrimary))
                }

                binding!!.viewCorrectAnswer.visibility = View.VISIBLE
                binding!!.viewCorrectAnswer.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.left_to_right_anim
                    )
                )

            } else {
                // A wrong answer also reveals quizQuestionFeedback2 with the correct answer, which
                // only the next-question path hides again.
                wrongCount++

                MediaPlayer.create(context, R.raw.wrong).apply { setOnCompletionListener { it.release() } }.start()
                answer.background = resources.getDrawable(R.drawable.wrong_answer_btn_bg)
                binding!!.quizQuestionFeedback.let { it.text = getString(R.string.bad_answer)
                    it.setTextColor(resources.getColor(R.color.colorAccent))
                }

                binding!!.quizQuestionFeedback2.let { it.visibility = View.VISIBLE;
                    it.text = getString(R.string.feedback) + "" +
                            questionList!![currentIndex - 1].reponseDefinitive
                    it.setTextColor(resources.getColor(R.color.colorPrimary))
                }
                binding!!.viewWrongAnswer.visibility = View.VISIBLE
                binding!!.viewWrongAnswer.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.left_to_right_anim
                    )
                )


            }
            // Cleared so that further option clicks on this question change nothing until
            // showQuestion runs again.
            awaitingAnswer = false
            // After answering question 5 of 5, the next button is relabelled to send the result
            // instead of advancing.
            if (currentIndex == totalCount)  binding!!.quizNextBtn.text = getString(R.string.send_result)
            binding!!.quizQuestionFeedback.visibility = (View.VISIBLE)
            binding!!.quizNextBtn.visibility = (View.VISIBLE)
            binding!!.quizNextBtn.isEnabled = (true)
        }

    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so the click is ignored.
        when (v?.getId())
        {
            R.id.quiz_option_one -> checkAnswer(binding!!.quizOptionOne)
            R.id.quiz_option_two -> checkAnswer(binding!!.quizOptionTwo)
            R.id.quiz_option_three -> checkAnswer(binding!!.quizOptionThree)

            R.id.quiz_next_btn -> {
                if(currentIndex == totalCount) {
                    // The result is written only when isNetworkAvailable returns true; otherwise a
                    // network-status toast is shown.
                    if (NetworkUtil.isNetworkAvailable(requireActivity())) {
                        // update result in database
                        val data = HashMap< String, Any >()
                        // These two counts are the only fields of the saved document.
                        data["correctAnswersNumber"] = correctCount
                        data["wrongAnswersNumber"] = wrongCount
                        val repository = viewModel.repository
                        // Without a signed-in user, as after a failed sign-in, nothing is sent.
                        if (repository.auth.currentUser == null) {
                            Toast.makeText(requireActivity(), R.string.network_status, Toast.LENGTH_LONG).show()
                            return
                        }
                        // A value left by an earlier send is cleared, so only this send's result counts.
                        repository.saveResult.value = null
                        // Firestore set replaces the whole document keyed by this user's uid, so a
                        // repeated send overwrites the earlier result.
                        repository.firestore.collection("Reponse")
                            .document(repository.auth.currentUser!!.uid)
                            .set(data)
                            .addOnFailureListener { e -> e.printStackTrace() }
                            .addOnCompleteListener { task -> repository.saveResult.postValue(task.isSuccessful) }
                        // The result screen opens whether or not the save succeeded; the success
                        // toast shows only on success.
                        viewModel.repository.saveResult.removeObservers(viewLifecycleOwner)
                        viewModel.repository.saveResult.observe(viewLifecycleOwner) { success ->
                            success ?: return@observe
                            // If the view is already gone, the completed save is ignored.
                            binding?.let {
                                if (success) {
                                    Toast.makeText(requireActivity(), R.string.save_succeed, Toast.LENGTH_LONG).show()
                                }
                                // Opens the result screen, which reads this user's answers; the quiz stays
                                // on the stack, so its anonymous user is kept until the quiz is left.
                                Navigation.findNavController(it.root).navigate(R.id.action_interviewFragment_to_interviewResultFragment)
                            }
                        }

                    } else Toast.makeText(requireActivity(), R.string.network_status, Toast.LENGTH_LONG).show()
                }
                else {
                    // Moves to the next question; this branch runs only while currentIndex is
                    // below totalCount.
                    currentIndex = currentIndex + 1
                    showQuestion(currentIndex)

                    //reset the options (UI)
                    binding!!.quizOptionOne.background =  resources.getDrawable(R.drawable.outline_light_btn_bg)
                    binding!!.quizOptionTwo.background = resources.getDrawable(R.drawable.outline_light_btn_bg)
                    binding!!.quizOptionThree.background = resources.getDrawable(R.drawable.outline_light_btn_bg)

                    // Hidden and disabled until the next answer is checked.
                    binding!!.quizQuestionFeedback.visibility = (View.GONE)
                    binding!!.quizNextBtn.visibility = (View.GONE)
                    binding!!.quizNextBtn.isEnabled = (false)

                    //reset animations
                    if (binding!!.viewCorrectAnswer.visibility == View.VISIBLE) {
                        binding!!.viewCorrectAnswer.visibility = View.GONE;
                        binding!!.viewCorrectAnswer.animation = AnimationUtils.loadAnimation(
                            this.context,
                            R.anim.from_0_to_minus_x_anim
                        )
                    }
                    if (binding!!.viewWrongAnswer.visibility == View.VISIBLE) {
                        binding!!.viewWrongAnswer.visibility = View.GONE;
                        binding!!.viewWrongAnswer.animation = AnimationUtils.loadAnimation(
                            this.context,
                            R.anim.from_0_to_minus_x_anim
                        )
                    }
                    // quizQuestionFeedback2 is shown only after wrong answers, so it is hidden
                    // only when visible.
                    if (binding!!.quizQuestionFeedback2.visibility == View.VISIBLE) {
                        binding!!.quizQuestionFeedback2.visibility = View.GONE
                    }
                }

            }
        }
    }
}
