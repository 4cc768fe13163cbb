/*
 * Builds every asset in one pass of main. For each chapter from ChapterInfo.getChapters, that
 * chapter's five facts become twenty MCQs in four forms, and its first three facts become short
 * questions. After the chapters it writes one glossary file per row of GLOSSARY, then the figure.
 * Each fact and glossary row is split at its first '|' by term and description. The MCQ and
 * short-question objects are created empty by reflection and filled field by field. One DES
 * cipher, initialised once at the start, is shared by every write call, and the rows of FACTS must
 * line up with chapter ids 1 to 29.
 */
import app.anatomy.mcqs.category.ChapterInfo;
import app.crypto.DesKeys;

import com.garnero.anatomy_and_physiology.glossary.Glossary;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;
import com.garnero.anatomy_and_physiology.short_questions.ShortQuestion;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Writes the app's made-up sample content under src/main/assets, in the form the app's own readers
 * open: each file is a Java-serialized ArrayList of SealedObject, each element one object of the
 * app's class sealed with DES under DesKeys.getKey(). The chapter figure is a JPEG encrypted with
 * AES under the key ImageDialogFragment uses. The output is the same on every run.
 *
 * Run from the project root after a compile: java -cp target/classes build/SampleData.java
 */
public class SampleData {

    /**
     * A relative path, so the files land under the assets folder only when the program runs from
     * the project root; write and writeFigure resolve every output path against it.
     */
    static final File ASSETS = new File("src/main/assets");

    /** The figure named by one question of chapter 1: mcq_images_2/ch1_fig1.jpg. */
    static final String FIGURE = "ch1_fig1";

    /** Five "term|description" facts per chapter, in chapter order 1..29; each gives four MCQs. */
    static final String[][] FACTS = {
        {"Homeostasis|the maintenance of a relatively stable internal environment",
         "Positive feedback|a control loop in which the response strengthens the original change",
         "Sagittal plane|a plane that divides the body into left and right parts",
         "Anatomy|the study of the structure of the body and its parts",
         "Physiology|the study of how the body and its parts function"},
        {"Atom|the smallest unit of an element that keeps its chemical properties",
         "Ion|an atom or group of atoms that carries an electric charge",
         "Enzyme|a protein that speeds up a chemical reaction without being used up",
         "pH|a measure of the hydrogen ion concentration of a solution",
         "Covalent bond|a chemical bond formed by sharing pairs of electrons"},
        {"Mitochondrion|the organelle that makes most of the cell's ATP",
         "Ribosome|the structure that assembles proteins from amino acids",
         "Plasma membrane|the phospholipid bilayer that encloses the cell",
         "Osmosis|the diffusion of water across a selectively permeable membrane",
         "Mitosis|the division of a nucleus into two identical nuclei"},
        {"Epithelium|a tissue that covers body surfaces and lines cavities",
         "Connective tissue|a tissue of cells scattered in an extracellular matrix",
         "Basement membrane|the layer that anchors an epithelium to the tissue beneath it",
         "Collagen|the strong protein fiber of connective tissue",
         "Goblet cell|a single-celled gland that secretes mucus"},
        {"Epidermis|the outer layer of the skin, made of stratified squamous epithelium",
         "Dermis|the connective tissue layer of the skin beneath the epidermis",
         "Melanin|the pigment that protects skin cells from ultraviolet light",
         "Keratin|the tough protein that fills the cells of the outer skin, hair and nails",
         "Sebaceous gland|a gland that secretes oily sebum into a hair follicle"},
        {"Osteoblast|a cell that lays down new bone matrix",
         "Osteoclast|a cell that breaks down bone matrix",
         "Osteon|the structural unit of compact bone",
         "Epiphyseal plate|the cartilage layer where a long bone grows in length",
         "Periosteum|the fibrous membrane that covers the outer surface of a bone"},
        {"Skull|the bony framework of the head, made of cranial and facial bones",
         "Vertebral column|the chain of vertebrae that supports the trunk and encloses the spinal cord",
         "Sternum|the flat bone in the middle of the front of the chest",
         "Hyoid bone|a bone in the neck that does not articulate with any other bone",
         "Atlas|the first cervical vertebra, which supports the skull"},
        {"Clavicle|the S-shaped bone that links the sternum and the scapula",
         "Scapula|the flat, triangular shoulder blade",
         "Femur|the longest and strongest bone of the body, in the thigh",
         "Radius|the forearm bone on the thumb side",
         "Pelvic girdle|the ring of bones that attaches the lower limbs to the axial skeleton"},
        {"Synovial joint|a freely movable joint with a fluid-filled cavity",
         "Suture|an immovable fibrous joint between bones of the skull",
         "Flexion|a movement that decreases the angle between two bones",
         "Ligament|a band of dense connective tissue that joins bone to bone",
         "Meniscus|a pad of fibrocartilage inside the knee joint"},
        {"Sarcomere|the contractile unit of a skeletal muscle fiber",
         "Actin|the protein of the thin filaments",
         "Myosin|the protein of the thick filaments, whose heads pull on the thin filaments",
         "Neuromuscular junction|the synapse between a motor neuron and a muscle fiber",
         "Sarcoplasmic reticulum|the network inside a muscle fiber that stores calcium ions"},
        {"Diaphragm|the dome-shaped muscle that is the main muscle of breathing",
         "Biceps brachii|the muscle on the front of the arm that flexes the elbow",
         "Deltoid|the muscle that caps the shoulder and abducts the arm",
         "Tendon|a cord of dense connective tissue that attaches a muscle to a bone",
         "Gluteus maximus|the large buttock muscle that extends the hip"},
        {"Neuron|a cell that carries electrical signals",
         "Axon|the neuron process that carries impulses away from the cell body",
         "Myelin|the fatty sheath that speeds impulse conduction along an axon",
         "Synapse|the junction where a neuron passes a signal to another cell",
         "Astrocyte|a star-shaped glial cell that supports neurons in the central nervous system"},
        {"Reflex arc|the neural pathway of a rapid, automatic response to a stimulus",
         "Dorsal root|the spinal nerve root that carries sensory fibers into the cord",
         "Ventral root|the spinal nerve root that carries motor fibers out of the cord",
         "Dura mater|the tough outermost membrane covering the brain and spinal cord",
         "Cauda equina|the bundle of spinal nerve roots below the end of the spinal cord"},
        {"Cerebellum|the part of the brain that coordinates movement and balance",
         "Medulla oblongata|the part of the brainstem that controls heart rate and breathing",
         "Hypothalamus|the part of the diencephalon that controls body temperature, hunger and thirst",
         "Cerebrospinal fluid|the clear fluid that cushions the brain and spinal cord",
         "Vagus nerve|cranial nerve X, which supplies organs of the chest and abdomen"},
        {"Thermoreceptor|a receptor that responds to changes in temperature",
         "Nociceptor|a receptor that responds to painful stimuli",
         "Proprioceptor|a receptor that senses the position of joints and muscles",
         "Primary somatosensory cortex|the area of the parietal lobe that receives touch sensations",
         "Dermatome|the area of skin supplied by one spinal nerve"},
        {"Sympathetic division|the part of the autonomic nervous system that prepares the body for fight or flight",
         "Parasympathetic division|the part of the autonomic nervous system that promotes rest and digestion",
         "Acetylcholine|the neurotransmitter released by all preganglionic autonomic neurons",
         "Norepinephrine|the neurotransmitter released by most sympathetic postganglionic neurons",
         "Hippocampus|a part of the brain needed to form new long-term memories"},
        {"Retina|the light-sensitive inner layer of the eye",
         "Cochlea|the spiral organ of the inner ear that serves hearing",
         "Lens|the transparent structure that focuses light on the retina",
         "Olfaction|the sense of smell",
         "Semicircular canal|one of three inner ear canals that sense rotation of the head"},
        {"Insulin|the pancreatic hormone that lowers blood glucose",
         "Thyroxine|a thyroid hormone that raises the metabolic rate",
         "Cortisol|an adrenal cortex hormone released during long-term stress",
         "Pituitary gland|the gland below the hypothalamus that releases many tropic hormones",
         "Antidiuretic hormone|the hormone that makes the kidneys keep water"},
        {"Erythrocyte|a red blood cell, which carries oxygen bound to hemoglobin",
         "Leukocyte|a white blood cell, which defends the body",
         "Platelet|a cell fragment that helps blood to clot",
         "Plasma|the liquid part of blood",
         "Hemoglobin|the iron-containing protein that binds oxygen"},
        {"Sinoatrial node|the pacemaker of the heart",
         "Mitral valve|the valve between the left atrium and the left ventricle",
         "Myocardium|the muscle layer of the heart wall",
         "Systole|the phase of the cardiac cycle in which a chamber contracts",
         "Pericardium|the sac that encloses the heart"},
        {"Artery|a vessel that carries blood away from the heart",
         "Vein|a vessel that carries blood toward the heart",
         "Capillary|the smallest type of blood vessel, where exchange with the tissues takes place",
         "Vasoconstriction|the narrowing of a blood vessel by contraction of its smooth muscle",
         "Blood pressure|the force that blood exerts on the walls of the vessels"},
        {"Lymph node|a small organ that filters lymph",
         "Antibody|a protein made by plasma cells that binds a specific antigen",
         "Antigen|a substance that triggers an immune response",
         "T lymphocyte|a lymphocyte that matures in the thymus",
         "Spleen|the largest lymphoid organ, which filters blood"},
        {"Alveolus|a tiny air sac of the lung where gas exchange takes place",
         "Trachea|the windpipe, held open by C-shaped rings of cartilage",
         "Surfactant|the substance that lowers surface tension in the alveoli",
         "Tidal volume|the volume of air moved in or out in one quiet breath",
         "Larynx|the voice box"},
        {"Peristalsis|a wave-like series of muscle contractions that moves food along the tract",
         "Bile|a liver secretion that emulsifies fats",
         "Pepsin|a stomach enzyme that starts protein digestion",
         "Villus|a finger-like fold of the small intestine lining that increases its surface area",
         "Salivary amylase|the enzyme in saliva that starts starch digestion"},
        {"Glycolysis|the breakdown of glucose into pyruvate in the cytosol",
         "ATP|the molecule that carries energy within cells",
         "Basal metabolic rate|the energy the body uses at rest",
         "Vitamin|an organic nutrient needed in small amounts",
         "Anabolism|the building of large molecules from smaller ones, using energy"},
        {"Nephron|the functional unit of the kidney",
         "Glomerulus|the capillary tuft where blood is filtered in the kidney",
         "Ureter|the tube that carries urine from a kidney to the bladder",
         "Urethra|the tube that carries urine out of the body",
         "Renin|the enzyme the kidneys release when blood pressure falls"},
        {"Sodium|the main cation of the extracellular fluid",
         "Potassium|the main cation of the intracellular fluid",
         "Buffer|a substance that resists changes in pH",
         "Acidosis|a state in which blood pH falls below 7.35",
         "Aldosterone|the hormone that makes the kidneys keep sodium"},
        {"Testis|the male gonad, which makes sperm and testosterone",
         "Ovary|the female gonad, which makes oocytes and estrogen",
         "Uterus|the organ in which an embryo develops",
         "Meiosis|the cell division that makes gametes with half the chromosomes",
         "Ovulation|the release of an oocyte from the ovary"},
        {"Zygote|the single cell formed at fertilization",
         "Placenta|the organ that exchanges materials between mother and fetus",
         "Gastrulation|the stage at which the three germ layers form",
         "Allele|one of the alternative forms of a gene",
         "Chromosome|a thread-like structure of DNA and protein that carries genes"},
    };

    /** Glossary entries "Term:|description (HTML)" per file; index 0 = num_gl.txt, 1..26 = a..z. */
    static final String[][] GLOSSARY = {
        {"2,3-BPG:|2,3-bisphosphoglycerate, a molecule in red blood cells that lowers hemoglobin's affinity for oxygen.",
         "5-HT:|Short name for serotonin (5-hydroxytryptamine), a neurotransmitter.",
         "24-hour urine test:|A collection of all the urine passed in one day, used to measure what the kidneys excrete."},
        {"Abdomen:|The part of the trunk between the diaphragm and the pelvis.",
         "Abduction:|Movement of a limb <b>away</b> from the midline.",
         "Adipose tissue:|Connective tissue that stores fat."},
        {"Bicuspid valve:|Another name for the mitral valve.",
         "Bronchus:|One of the two main airways that branch from the trachea.",
         "Bursa:|A fluid-filled sac that reduces friction near a joint."},
        {"Cartilage:|A firm, flexible connective tissue.",
         "Cornea:|The clear front part of the eye.",
         "Cytoplasm:|The contents of a cell between the plasma membrane and the nucleus."},
        {"Diffusion:|The net movement of particles from a higher to a lower concentration.",
         "Distal:|Farther from the point where a limb attaches to the trunk.",
         "Duodenum:|The first part of the small intestine."},
        {"Edema:|Swelling caused by excess fluid in the tissues.",
         "Endocrine gland:|A ductless gland that releases hormones into the blood.",
         "Esophagus:|The muscular tube from the pharynx to the stomach."},
        {"Fascia:|A sheet of connective tissue around muscles and organs.",
         "Fibrin:|The protein threads that form a blood clot.",
         "Follicle:|A small sac or cavity, such as a hair follicle or an ovarian follicle."},
        {"Gamete:|A sex cell: a sperm or an oocyte.",
         "Ganglion:|A cluster of neuron cell bodies outside the central nervous system.",
         "Glucagon:|A pancreatic hormone that raises blood glucose."},
        {"Hematocrit:|The percentage of blood volume made up of red blood cells.",
         "Hormone:|A chemical messenger carried by the blood.",
         "Humerus:|The bone of the upper arm."},
        {"Ileum:|The last part of the small intestine.",
         "Inferior:|Lower, or toward the feet.",
         "Interstitial fluid:|The fluid that bathes the cells of the tissues."},
        {"Jaundice:|Yellowing of the skin caused by too much bilirubin.",
         "Jejunum:|The middle part of the small intestine.",
         "Joint capsule:|The fibrous sleeve that encloses a synovial joint."},
        {"Keratinocyte:|The main cell type of the epidermis.",
         "Kidney:|An organ that filters the blood and makes urine.",
         "Kyphosis:|An exaggerated outward curve of the thoracic spine."},
        {"Lateral:|Farther from the midline of the body.",
         "Lipid:|A fat or fat-like molecule that does not dissolve in water.",
         "Lymph:|The fluid carried by the lymphatic vessels."},
        {"Macrophage:|A large phagocytic cell that engulfs microbes and debris.",
         "Medial:|Nearer to the midline of the body.",
         "Metabolism:|All the chemical reactions of the body."},
        {"Nasal cavity:|The space inside the nose.",
         "Neurotransmitter:|A chemical released at a synapse.",
         "Nucleus:|The organelle that holds the cell's DNA."},
        {"Occipital lobe:|The rear lobe of the cerebrum, which processes vision.",
         "Organelle:|A specialized structure inside a cell.",
         "Oxytocin:|A hormone that stimulates uterine contraction and milk ejection."},
        {"Pancreas:|A gland with both digestive and endocrine roles.",
         "Phagocytosis:|The engulfing of particles by a cell.",
         "Proximal:|Nearer to the point where a limb attaches to the trunk."},
        {"Quadrants:|The four regions into which two perpendicular lines through the navel divide the abdomen.",
         "Quadriceps femoris:|The muscle group on the front of the thigh that extends the knee.",
         "Quiet breathing:|Relaxed breathing at rest, driven mainly by the diaphragm."},
        {"Red bone marrow:|The tissue inside bones that makes blood cells.",
         "Renal pelvis:|The funnel-shaped space inside the kidney that collects urine.",
         "Rib:|One of the curved bones that form the wall of the thorax."},
        {"Serous membrane:|A thin membrane that lines a closed body cavity.",
         "Superior:|Higher, or toward the head.",
         "Synovial fluid:|The fluid that lubricates a freely movable joint."},
        {"Thorax:|The chest.",
         "Thymus:|A lymphoid organ in which T lymphocytes mature.",
         "Tibia:|The shin bone."},
        {"Umbilicus:|The navel.",
         "Urea:|The main nitrogen waste in urine.",
         "Uvula:|The soft projection that hangs from the back of the soft palate."},
        {"Vasodilation:|The widening of a blood vessel.",
         "Ventricle:|A lower chamber of the heart, or a cavity in the brain.",
         "Vertebra:|One of the bones of the spinal column."},
        {"White blood cell:|A leukocyte, a cell that defends the body.",
         "White matter:|Nervous tissue made mostly of myelinated axons.",
         "Wrist:|The region between the forearm and the hand, built around the carpal bones."},
        {"X chromosome:|One of the two sex chromosomes.",
         "Xerostomia:|Dryness of the mouth from too little saliva.",
         "Xiphoid process:|The small lower tip of the sternum."},
        {"Y chromosome:|The sex chromosome found in males.",
         "Yellow bone marrow:|Marrow made mostly of fat cells.",
         "Yolk sac:|An extraembryonic membrane in which the first blood cells form."},
        {"Z disc:|The boundary between two sarcomeres.",
         "Zona pellucida:|The glycoprotein layer around an oocyte.",
         "Zygomatic bone:|The cheekbone."},
    };

    /**
     * Chapters are written first, then the 27 glossary files, then the figure. The checked
     * exceptions of reflection, crypto and I/O all propagate, so a failure stops the run and
     * leaves the files already written in place.
     */
    public static void main(String[] args) throws Exception {
        // The bare "DES" name gives the provider's default mode and padding; with SunJCE that is
        // ECB with PKCS5 padding, which takes no IV, so equal objects seal to equal bytes.
        Cipher des = Cipher.getInstance("DES");
        // The cipher is initialised once and passed to every write call; SealedObject finishes
        // each encryption with doFinal, which leaves the cipher ready for the next object.
        des.init(Cipher.ENCRYPT_MODE, DesKeys.getKey());
        List<ChapterInfo> chapters = ChapterInfo.getChapters();
        for (ChapterInfo chapter : chapters) {
            // Chapter ids are used as 1-based row numbers: chapter 3 reads FACTS[2], and an id
            // below 1 or above 29 throws ArrayIndexOutOfBoundsException.
            String[] facts = FACTS[chapter.id - 1];
            List<Serializable> mcqs = new ArrayList<>();
            List<Serializable> essays = new ArrayList<>();
            // Form is the outer loop, so the list holds all five form-0 questions, then the five
            // of form 1, and so on; with five facts a chapter gets 20 questions.
            for (int form = 0; form < 4; form++) {
                for (int f = 0; f < facts.length; f++) {
                    // The id comes from the list size before the add: in chapter 1, form 0 fact 0
                    // gets 101, form 1 fact 0 gets 106, and the last question gets 120. Ids of
                    // different chapters cannot clash while a chapter has fewer than 100
                    // questions.
                    mcqs.add(mcq(chapter.id, chapter.id * 100 + mcqs.size() + 1, form, f, facts));
                }
            }
            // Here mcqs.size() is 20, so the figure question gets id 100 + 20 = 120, the same id
            // as the form-3 question it replaces; that question is dropped.
            if (chapter.id == 1) {
                // The last question of chapter 1 names the figure.
                mcqs.set(mcqs.size() - 1, figureQuestion(chapter.id * 100 + mcqs.size()));
            }
            // Only facts 0 to 2 become short questions, with ids chapter * 100 + 1 to 3, such as
            // 201, 202 and 203 for chapter 2; they share the number range of the MCQ ids but go to
            // a separate file.
            for (int f = 0; f < 3; f++) {
                String term = term(facts[f]);
                // Fields are filled by name, so a renamed field in ShortQuestion makes set throw
                // NoSuchFieldException at run time instead of failing to compile.
                ShortQuestion essay = create(ShortQuestion.class);
                set(essay, "questionCategoryId", chapter.id);
                set(essay, "questionId", chapter.id * 100 + f + 1);
                set(essay, "questionText", "Explain what is meant by <b>" + term + "</b>.");
                set(essay, "answer", term + " is " + description(facts[f]) + ". It belongs to the chapter \""
                        + chapter.title + "\".");
                essays.add(essay);
            }
            // A chapter's fileName from ChapterInfo names both its MCQ file and its short-question
            // file, which sit in two different folders.
            write(des, "mcqs_2/" + chapter.fileName, mcqs);
            write(des, "essay_questions_2/" + chapter.fileName, essays);
        }
        for (int letter = 0; letter < GLOSSARY.length; letter++) {
            // Sorting a clone leaves GLOSSARY itself in its declared order.
            String[] entries = GLOSSARY[letter].clone();
            // Sorts on the whole lower-cased entry, term and description together. In row 0 the
            // comma sorts before the digit 4, so the order is 2,3-BPG, 24-hour urine test, 5-HT,
            // and these get ids 1, 2 and 3.
            Arrays.sort(entries, Comparator.comparing(String::toLowerCase));
            List<Serializable> glossaries = new ArrayList<>();
            for (int n = 0; n < entries.length; n++) {
                // id = word key, categoryId = letter index (0 = numbers); "id:letter" is unique.
                glossaries.add(new Glossary(letter * 100 + n + 1, term(entries[n]), description(entries[n]), 0, letter));
            }
            // Row 0 goes to num_gl.txt and row k to the letter 'a' + k - 1, so row 1 gives
            // a_gl.txt and row 26 gives z_gl.txt; file names stay letters only while GLOSSARY has
            // at most 27 rows.
            write(des, "glossary_2/" + (letter == 0 ? "num" : String.valueOf((char) ('a' + letter - 1))) + "_gl.txt", glossaries);
        }
        // The figure is encrypted with its own AES cipher; the DES cipher is not used for it.
        writeFigure();
    }

    /** Forms: 0 term for a description, 1 description for a term, 2 complete the sentence, 3 true or false. */
    static McqQuestion mcq(int chapterId, int id, int form, int f, String[] facts) throws Exception {
        // n is the number of facts in the chapter. Every choice index is taken modulo n, so
        // choices wrap round from the last fact to the first.
        int n = facts.length;
        String term = term(facts[f]);
        String description = description(facts[f]);
        String text;
        String answer;
        List<String> choices = new ArrayList<>();
        // Stays null for forms 1 and 2, which therefore carry no solution note.
        String note = null;
        if (form == 0) {
            text = "Which term is described as \"" + description + "\"?";
            answer = term;
            // Form 0 offers all n terms, starting with the answer itself at k = 0, so before
            // rotation the right choice is first.
            for (int k = 0; k < n; k++) choices.add(term(facts[(f + k) % n]));
            note = "<b>" + term + "</b> is " + description + ".";
        } else if (form == 1) {
            text = "Which description fits <b>" + term + "</b>?";
            answer = description;
            // Form 1 offers four descriptions, facts f to f + 3 modulo n; with n = 5 and f = 3
            // these are facts 3, 4, 0 and 1. With fewer than four facts, some would repeat.
            for (int k = 0; k < 4; k++) choices.add(description(facts[(f + k) % n]));
        } else if (form == 2) {
            text = "Complete the sentence: ____ is " + description + ".";
            answer = term;
            // Form 2 offers three terms two steps apart; with n = 5 and f = 4 that is facts 4, 1
            // and 3, all distinct because 2 and 5 share no factor.
            for (int k = 0; k < 3; k++) choices.add(term(facts[(f + 2 * k) % n]));
        } else {
            // An even fact index gives a true statement, and an odd one gives a false statement
            // that pairs the term with the next fact's description; with five facts, facts 0, 2
            // and 4 are true and facts 1 and 3 are false.
            boolean matches = f % 2 == 0;
            String shown = description(facts[matches ? f : (f + 1) % n]);
            text = "True or false: <b>" + term + "</b> is " + shown + ".";
            answer = matches ? "True" : "False";
            choices.add("True");
            choices.add("False");
            note = "<b>" + term + "</b> is " + description + ".";
        }
        // Collections.rotate moves each element from i to (i + id) mod size, so the answer, at
        // index 0 beforehand, ends at id mod size. Id 101 with five choices puts it at 1, id 106
        // with four puts it at 2, and id 111 with three leaves it at 0. True-or-false keeps True
        // before False.
        if (form < 3) {
            // The right choice takes a different place from question to question.
            Collections.rotate(choices, id);
        }
        // Generated questions carry no image; only figureQuestion sets one.
        return question(chapterId, id, text, answer, choices, null, note);
    }

    static McqQuestion figureQuestion(int id) throws Exception {
        // Its choices are not rotated, so the answer Circle stays first; main supplies the id.
        return question(1, id, "The figure shows one solid shape on a plain background. Which shape is it?",
                "Circle", new ArrayList<>(List.of("Circle", "Square", "Triangle", "Star")), FIGURE,
                "The figure is a <b>circle</b>.");
    }

    static McqQuestion question(int chapterId, int id, String text, String answer, List<String> choices,
                                String image, String note) throws Exception {
        // Every field is set by name on a fresh instance, so the names here must match the
        // declared fields of McqQuestion exactly.
        McqQuestion question = create(McqQuestion.class);
        set(question, "id", id);
        set(question, "questionText", text);
        set(question, "answer", answer);
        set(question, "categoryId", chapterId);
        set(question, "favorite", 0);
        set(question, "choices", new ArrayList<>(choices));
        set(question, "mcqImage", image);
        set(question, "solutionNote", note);
        return question;
    }

    /**
     * The term is everything before the first '|', and a glossary term keeps its colon, as in
     * "Abdomen:". An entry without '|' makes substring throw StringIndexOutOfBoundsException.
     */
    static String term(String fact) {
        return fact.substring(0, fact.indexOf('|'));
    }

    /**
     * Everything after the first '|', so a description may itself contain '|'. Without any '|',
     * indexOf gives -1 and the whole string comes back.
     */
    static String description(String fact) {
        return fact.substring(fact.indexOf('|') + 1);
    }

    /** The asset classes have no constructor taking their fields, so the fields are set directly. */
    static <T> T create(Class<T> type) throws Exception {
        // Requires a no-argument constructor this class is allowed to call, since the constructor
        // is not made accessible here.
        return type.getDeclaredConstructor().newInstance();
    }

    static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, and throws
        // NoSuchFieldException for an unknown name.
        Field field = target.getClass().getDeclaredField(name);
        // Lets private fields be written; without it field.set throws IllegalAccessException for
        // them.
        field.setAccessible(true);
        // A boxed Integer is unboxed into an int field, and a value of the wrong type throws
        // IllegalArgumentException.
        field.set(target, value);
    }

    static void write(Cipher des, String path, List<Serializable> objects) throws Exception {
        // A reader unseals each element on its own with the DES key; every object must be
        // Serializable or the SealedObject constructor throws.
        ArrayList<SealedObject> sealed = new ArrayList<>();
        for (Serializable object : objects) {
            sealed.add(new SealedObject(object, des));
        }
        File file = new File(ASSETS, path);
        // Creates missing folders such as mcqs_2. The result is not checked, so a folder that
        // cannot be made only shows up when the stream fails to open.
        file.getParentFile().mkdirs();
        // FileOutputStream replaces any existing file, and try-with-resources closes the stream,
        // flushing it, even when writeObject fails.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(sealed);
        }
    }

    /** A placeholder picture (one solid circle), encrypted as ImageDialogFragment reads it. */
    static void writeFigure() throws Exception {
        // Set before the first AWT graphics call so that drawing works without a display; set
        // after AWT has started it may have no effect.
        System.setProperty("java.awt.headless", "true");
        // TYPE_INT_RGB has no alpha channel; with an alpha type, ImageIO's JPEG writer may produce
        // nothing while write just returns false.
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        // White background over the whole 240 by 240 square.
        g.fillRect(0, 0, 240, 240);
        g.setColor(new Color(0x1565C0));
        // The circle is 160 pixels wide from offset 40, so its centre is at 40 + 80 = 120, the
        // middle of the image, with a 40-pixel margin all round.
        g.fillOval(40, 40, 160, 160);
        // Releases the graphics context before the image is encoded.
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The JPEG is built in memory so that the whole byte array can be encrypted in one doFinal
        // call.
        ImageIO.write(image, "jpg", jpeg);
        // "AES" is AES/ECB/PKCS5Padding; the key is the 16-byte literal of ImageDialogFragment.
        Cipher aes = Cipher.getInstance("AES");
        // getBytes uses the platform charset, and the result must be the same 16 bytes the reader
        // uses; init rejects any key length other than 16, 24 or 32 bytes.
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(), "AES"));
        File file = new File(ASSETS, "mcq_images_2/" + FIGURE + ".jpg");
        file.getParentFile().mkdirs();
        // The file holds ciphertext only, with no header or IV, and it overwrites any earlier
        // figure.
        Files.write(file.toPath(), aes.doFinal(jpeg.toByteArray()));
    }
}
